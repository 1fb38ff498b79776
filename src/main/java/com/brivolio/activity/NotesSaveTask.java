/*
 * Runnable that writes the fetched notes list into the owning fetcher's activity messageStore
 * through insertAll.
 */
package com.brivolio.activity;

import java.util.List;

class NotesSaveTask implements Runnable {

	NotesSaveTask(ChatNotesFetcher fetcher, List notesList) {
		notes = notesList;
		owner = fetcher;
	}

	@Override
	public void run() {
		owner.activity.messageStore.insertAll(notes);
	}

	private final List notes;
	final ChatNotesFetcher owner;
}
