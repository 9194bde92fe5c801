/*
 * Pairs a zero-based page number with a sound's index within that page, and has no setters.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.fragment;

public class SoundData {
    private int m_page;
    private int m_index;

    public SoundData (int page, int index) {
        this.m_page = page;
        this.m_index = index;
    }

    public int getM_page() {
        return m_page;
    }

    public int getM_index() {
        return m_index;
    }
}
