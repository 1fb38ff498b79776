/*
 * Playback stages of VideoViewPlayingActivity; PreClickListener stops playback unless the state is
 * PLAYER_IDLE.
 */
package com.brivolio.activity;

enum PlayerState
{
	PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED;
}
