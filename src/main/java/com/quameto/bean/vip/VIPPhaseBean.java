/*
 * Serializable record of one phase and chapter position, with that chapter's question count and a
 * percentage kept as a string.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPPhaseBean implements Serializable {

	/**
	 * 阶段
	 */
	private int phaseIndex;
	/**
	 * 章节
	 */
	private int chapterIndex;
	/**
	 * 题量
	 */
	private int numOfQuestion;
	/**
	 * 百分比
	 */
	private String percent;

	public int getChapterIndex() {
		return chapterIndex;
	}

	public int getNumOfQuestion() {
		return numOfQuestion;
	}

	/**
	 * percent is a string, so any number formatting or parsing is left to the caller.
	 */
	public String getPercent() {
		return percent;
	}

	public int getPhaseIndex() {
		return phaseIndex;
	}

	public void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public void setNumOfQuestion(int numOfQuestion) {
		this.numOfQuestion = numOfQuestion;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public void setPhaseIndex(int phaseIndex) {
		this.phaseIndex = phaseIndex;
	}
}
