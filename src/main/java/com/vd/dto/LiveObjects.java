package com.vd.dto;

/**
 * State shared between the screens: the word on show and the next/prev clicks since the last ad.
 */
public class LiveObjects {
	public static WordData currWordData;
	public static int nextPrevClick;
}
