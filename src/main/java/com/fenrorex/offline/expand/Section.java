/*
 * Wraps one download response as a section header with an expanded flag that starts false.
 */
package com.fenrorex.offline.expand;

import android.util.Log;

import com.fenrorex.offline.entity.GuideWordDownloadResponse;

import java.io.Serializable;

public class Section implements Serializable {

    private GuideWordDownloadResponse data;
    public boolean isExpanded;

    public Section(GuideWordDownloadResponse data) {
        this.data = data;
        this.isExpanded = false;
    }

    public GuideWordDownloadResponse getData() {
        return data;
    }

    /**
     * Matches a GuideWordDownloadResponse by tid so a Section can query a response-keyed map;
     * other objects compare by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof GuideWordDownloadResponse) {
            GuideWordDownloadResponse s = (GuideWordDownloadResponse) o;

            Log.i("maptext", "equals"+s.getTid() + "---" + data.getTid());
            return s.getTid().equals(data.getTid());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }
}
