/*
 * Immutable pairing of an image folder with its index in a folder list. Both values are set once
 * in the constructor and read through getters.
 */
package com.altetro.zy.picture.bean;

/**
 * 相册选择
 */

public class FolderSelection {
    private int folderIndex;
    private ImageFolder folder;

    public FolderSelection(int folderIndex, ImageFolder folder) {
        this.folderIndex = folderIndex;
        this.folder = folder;
    }

    public ImageFolder getFolder() {
        return folder;
    }
    public int getFolderIndex() {
        return folderIndex;
    }
}
