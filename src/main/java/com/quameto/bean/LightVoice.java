package com.quameto.bean;

/**
 * One cell of the subject-3 light / voice practice grid: its title, its picture (a Fresco URI)
 * and whether its voice is playing now.
 */
public class LightVoice {
    public String title;
    public String imageUrl;
    public boolean isPlaying;
}
