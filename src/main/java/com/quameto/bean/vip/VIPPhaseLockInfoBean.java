/*
 * Serializable lock state for one phase: whether it is locked, how many chapters it has and how
 * far progress has reached. isAllDone and questionCountArray are package-private with no
 * accessors, so only classes in this package can read or write them.
 */
package com.quameto.bean.vip;

import java.io.Serializable;

public class VIPPhaseLockInfoBean implements Serializable {
	
	/**
	 * 当前阶段是否锁住了
	 */
	boolean isLocked;
	
	/**
	 * 当前阶段ID
	 */
	int phaseIndex;

	/**
	 * 总共几关
	 */
	int totalChapter;
	
	/**
	 * 已经推过哪一关了
	 */
	int currentChapter;
	
	/**
	 * 是否所有的都做完了
	 */
	boolean isAllDone;
	
	/**
	 * 每关的题量
	 */
	int[] questionCountArray;

	/**
	 * Chapter progress within totalChapter. The two values are not checked against each other.
	 */
	public int getCurrentChapter() {
		return currentChapter;
	}

	public int getPhaseIndex() {
		return phaseIndex;
	}

	public int getTotalChapter() {
		return totalChapter;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setCurrentChapter(int currentChapter) {
		this.currentChapter = currentChapter;
	}

	public void setIsLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public void setPhaseIndex(int phaseIndex) {
		this.phaseIndex = phaseIndex;
	}

	public void setTotalChapter(int totalChapter) {
		this.totalChapter = totalChapter;
	}
	

}
