/*
 * Models an ad list response. Ad holds a list of AdItem entries, and each AdItem implements the
 * shared MessageItem interface so ads can go through the same list code as messages. The ad id
 * doubles as the message id, and each item keeps an open flag next to its server fields.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.common.message.list.item.MessageItem;

import java.util.List;

public class Ad {

	/**
	 * Package-private and null until setList is called; toString prints each item through
	 * AdItem.toString.
	 */
	List<AdItem> list;


	public List<AdItem> getList() {
		return list;
	}

	public void setList(List<AdItem> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "Ad{" +
				"list=" + list +
				'}';
	}

	public static class AdItem implements MessageItem {
		private String ad_id;

		private String ad_introduce;
		private String ad_name;
		private String ad_img;
		private String ad_link;
		private String ad_show_time;
		/**
		 * Left out of toString, so two printed items can look the same while their open state
		 * differs.
		 */
		boolean isOpen;



		/**
		 * Returns this so calls can be chained, e.g. item.setOpen(true).getMsgId().
		 */
		@Override
		public AdItem setOpen(boolean open) {
			isOpen = open;
			return this;
		}
		@Override
		public String getMsgId() {
			return ad_id;
		}

		@Override
		public boolean isOpen() {
			return isOpen;
		}

		public String getAd_id() {
			return ad_id;
		}

		public void setAd_id(String ad_id) {
			this.ad_id = ad_id;
		}

		public String getAd_introduce() {
			return ad_introduce;
		}

		public void setAd_introduce(String ad_introduce) {
			this.ad_introduce = ad_introduce;
		}

		public String getAd_name() {
			return ad_name;
		}

		public void setAd_name(String ad_name) {
			this.ad_name = ad_name;
		}

		public String getAd_img() {
			return ad_img;
		}

		public void setAd_img(String ad_img) {
			this.ad_img = ad_img;
		}

		public String getAd_link() {
			return ad_link;
		}

		public void setAd_link(String ad_link) {
			this.ad_link = ad_link;
		}

		public String getAd_show_time() {
			return ad_show_time;
		}

		public void setAd_show_time(String ad_show_time) {
			this.ad_show_time = ad_show_time;
		}


		/**
		 * Every ad reports the same empty message type.
		 */
		@Override
		public String getMsgType() {
			return "";
		}

		@Override
		public String toString() {
			return "AdItem{" +
					"ad_id='" + ad_id + '\'' +
					", ad_introduce='" + ad_introduce + '\'' +
					", ad_name='" + ad_name + '\'' +
					", ad_img='" + ad_img + '\'' +
					", ad_link='" + ad_link + '\'' +
					", ad_show_time='" + ad_show_time + '\'' +
					'}';
		}
	}
}
