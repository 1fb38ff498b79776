/*
 * One step of the notice service's polling loop. It first reschedules periodicTask after
 * INTERVAL_MS, then fetches notices only while "push_setting" is on, which is the default.
 */
package com.brivolio.activity;

import android.content.Context;

class  NoticePollTask implements Runnable{
		
		final NoticeService service;
		
		NoticePollTask(NoticeService service){
			this.service = service;
		}
		
		@Override
		public void run() {
			// Rescheduling first keeps the loop going even when push is off or fetchNotices
			// throws.
			service.handler.postDelayed(service.periodicTask, NoticeService.INTERVAL_MS.intValue());
			if (service.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("push_setting", true)) {
				service.fetchNotices();
			}
		}
		
	}
