package com.mivorio.dev649829.app701290;

public final class AudioPlayback
{
	public enum State { Paused }
}
