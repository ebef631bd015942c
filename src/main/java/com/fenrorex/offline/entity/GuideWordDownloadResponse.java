/*
 * Serializable record of one downloadable group, carrying profile-like text fields plus the logo,
 * name and item count that a section header displays. Identity rests on tid alone: equals compares
 * tid values and hashCode hashes tid. Lists, maps and sets therefore treat two instances with the
 * same tid as one entry, whatever their other fields hold.
 */
package com.fenrorex.offline.entity;

import android.util.Log;

import java.io.Serializable;

public class GuideWordDownloadResponse implements Serializable{

    private String adr;
    private String avatar;
    private String birthdate;
    private String creationdate;
    private String intro;
    private String monoid;
    private String nickname;
    private String password;
    private String sex;
    private String tid;
    private String username;
    private String aLogo;
    private String aName;
    /**
     * Boxed, so it may be null; string concatenation turns a null value into the text null rather
     * than throwing.
     */
    private Long totalCount;

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getaLogo() {
        return aLogo;
    }

    public void setaLogo(String aLogo) {
        this.aLogo = aLogo;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMonoid() {
        return monoid;
    }

    public void setMonoid(String monoid) {
        this.monoid = monoid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public boolean equals(Object obj) {

        // Only another instance of this class is compared by tid; if the argument's tid is null,
        // the call to equals on it throws NullPointerException.
        if (obj instanceof GuideWordDownloadResponse){
            GuideWordDownloadResponse section = (GuideWordDownloadResponse) obj;
            Log.i("maptext", "equals" + section.getTid()+"---"+getTid() );
            return section.getTid().equals(getTid());
        }
        // Reached for null and for any other type; Object.equals is identity, and such an argument
        // can never be this object, so the result is false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing tid only; a null tid throws here, so tid must be
        // set before the object is put into a hash-based collection.
        return tid.hashCode();
    }

}
