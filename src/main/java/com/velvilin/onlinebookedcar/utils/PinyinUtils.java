/*
 * Turns Chinese text into pinyin with pinyin4j, either as lowercase initials or as full toneless
 * syllables, and tests whether a string holds only Latin letters.
 */
package com.velvilin.onlinebookedcar.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	
	/**
	 * 获取首字母缩写
	 * 
	 * 示例：
	 * 输入：中国
	 * 输出：zg
	 */
	public static String toPinyinAbbreviation(String text){
		StringBuffer sb = new StringBuffer();
		char[] charArray = text.toCharArray();
		//设置汉字拼音输出的格式
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);//小写
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);//无音调
		for (char c : charArray) {
			// Every non-ASCII char goes to pinyin4j; a char with no reading returns null and is
			// dropped.
			if(c > 128){
				//若为汉字，需要转换
				try {
					String[] result = PinyinHelper.toHanyuPinyinStringArray(c,format);
					if(result!=null){
						// For a char with several readings, only the first letter of the first
						// reading is kept.
						sb.append(result[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}else{
				//若  不是汉字，数字/字母/特殊字符，则无需转换
				sb.append(c);
			}
		}
		String pinyin = sb.toString();
		//过滤掉特殊字符
		pinyin = pinyin.replaceAll("\\W", "").trim();
		return pinyin;
	}
	
	/**
	 * 判断字符串是否全为字母
	 * @return true：字母  false：非字母
	 */
	public static boolean isAlphabetic(String text) {
		// Because of `*`, an empty string also returns true.
		return text.matches("^[a-zA-Z]*");
	}

	public static String toPinyin(String name) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);  //ü用v表示
		char[] word = name.trim().toCharArray();
		String pinyinName = "";
		try {
			for (char aWord : word) {
				// Only chars in U+4E00 to U+9FA5 are converted; anything else is copied as is.
				if (Character.toString(aWord).matches("[\\u4E00-\\u9FA5]+")) {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(aWord, format);
					// A char with no reading is kept, so "李四a" gives "lisia".
					pinyinName += readings != null ? readings[0] : Character.toString(aWord);
				} else
					pinyinName += Character.toString(aWord);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		return pinyinName;
	}
}
