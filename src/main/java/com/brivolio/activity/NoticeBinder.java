/*
 * Binder handed to bound clients, carrying the NoticeService that created it.
 */
package com.brivolio.activity;

import android.os.Binder;

 public class NoticeBinder extends Binder {
		final NoticeService service;

		public NoticeBinder(NoticeService service) {
			this.service = service;
		}

		
	}
