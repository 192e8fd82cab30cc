package com.altetro.zy.picture.bean;

/**
 * 相册文件夹: the folder a FolderSelection names; nothing reads any member of it.
 */
public class ImageFolder {
}
