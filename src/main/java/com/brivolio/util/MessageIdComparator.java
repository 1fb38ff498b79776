/*
 * Orders MessageContext objects by ascending numeric id, so "9" sorts before "10"; an id that is
 * not an integer makes compare throw NumberFormatException.
 */
package com.brivolio.util;

import com.brivolio.entity.MessageContext;

import java.util.Comparator;

/**
 * @ClassName: MessageIdComparator
 * @FileName: MessageIdComparator.java
 */
public class MessageIdComparator implements Comparator{
	//按id升序
	public int compareById(MessageContext first, MessageContext second) {
		return Integer.compare(Integer.parseInt(first.getId()), Integer.parseInt(second.getId()));
	}
	@Override
	public int compare(Object first, Object second) {
		return compareById((MessageContext)first, (MessageContext)second);
	}

}
