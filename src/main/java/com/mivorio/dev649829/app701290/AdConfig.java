package com.mivorio.dev649829.app701290;

public final class AdConfig
{
	public enum Slot { CONTENT }
}
