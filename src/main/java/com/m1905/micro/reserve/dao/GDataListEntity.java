/*
 * Holds one film entry of a film list as a Gson-mapped bean of forty-three String fields plus an
 * int TYPE. It implements ViewTypeItem, answering getViewType() from TYPE, and Serializable, which
 * lets the GFilms tree that contains it be written with Java serialization. GFilms$DataEntity
 * keeps these entries in its data_list; each entry is filled by deserialization or by the setters
 * and read back through the matching getters, with no logic between them.
 */
package com.m1905.micro.reserve.dao;

import com.google.gson.annotations.SerializedName;
import com.m1905.micro.reserve.adapter.base.ViewTypeItem;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java serialization uses a value computed from the class shape;
 * adding, removing or retyping a field makes previously serialized instances unreadable.
 */
public class GDataListEntity implements ViewTypeItem, Serializable {

    /**
     * No String field has an initializer, so each getter returns null until its setter runs or the
     * deserializer supplies a value; under Gson's default naming each JSON key matches its field
     * name exactly.
     */
    private String id;
    private String uid;
    private String type;
    /**
     * The JSON key is "class", a reserved word in Java, so the field is named classX and this
     * annotation maps the two in both directions; getClassX and setClassX work on that key's
     * value.
     */
    @SerializedName("class")
    private String classX;
    private String film_type;
    private String film_type_text;
    private String status;
    private String ctime;
    private String language;
    private String country;
    private String size;
    private String uptime;
    private String time;
    private String v_wid;
    private String v_hei;
    private String v_bit_rat;
    private String v_frame_rat;
    private String play_type;
    private String down_status;
    private String pic_down_status;
    private String file_path;
    private String file_name;
    /**
     * file_name_crc32 is stored as given; nothing here computes it from file_name, so the two can
     * disagree if only one is set.
     */
    private String file_name_crc32;
    private String audio_index;
    private String video_index;
    private String subtitle_index;
    private String save_name;
    private String info_id;
    private String down_time;
    private String play_times;
    private String score;
    private String score_time;
    private String initial;
    private String sort;
    private String drama_cn;
    private String release_date;
    private String face_pic;
    /**
     * face_pic, up_face_pic, pic and banner_pic are four independent values; no getter falls back
     * from one to another when a value is null.
     */
    private String up_face_pic;
    private String pic;
    private String banner_pic;
    private String direct;
    private String starring;
    private String film_source;
    /**
     * TYPE starts at 2 and no method here changes it, so getViewType() returns 2 for an instance
     * built in code; as a non-transient instance field, Gson would overwrite it if the JSON
     * carried a TYPE key, and Java serialization stores it with the object.
     */
    private int TYPE = 2;

    /**
     * Getters return the stored reference with no copy or default, so null passes straight through
     * to callers.
     */
    public String getAudio_index() {
        return audio_index;
    }

    public String getBanner_pic() {
        return banner_pic;
    }

    public String getClassX() {
        return classX;
    }

    public String getCountry() {
        return country;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDirect() {
        return direct;
    }

    public String getDown_status() {
        return down_status;
    }

    public String getDown_time() {
        return down_time;
    }

    public String getDrama_cn() {
        return drama_cn;
    }

    public String getFace_pic() {
        return face_pic;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_name_crc32() {
        return file_name_crc32;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFilm_source() {
        return film_source;
    }

    public String getFilm_type() {
        return film_type;
    }

    public String getFilm_type_text() {
        return film_type_text;
    }

    public String getId() {
        return id;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getInitial() {
        return initial;
    }

    public String getLanguage() {
        return language;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_down_status() {
        return pic_down_status;
    }

    public String getPlay_times() {
        return play_times;
    }

    public String getPlay_type() {
        return play_type;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getSave_name() {
        return save_name;
    }

    public String getScore() {
        return score;
    }

    public String getScore_time() {
        return score_time;
    }

    public String getSize() {
        return size;
    }

    public String getSort() {
        return sort;
    }

    public String getStarring() {
        return starring;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle_index() {
        return subtitle_index;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUp_face_pic() {
        return up_face_pic;
    }

    public String getUptime() {
        return uptime;
    }

    public String getV_bit_rat() {
        return v_bit_rat;
    }

    public String getV_frame_rat() {
        return v_frame_rat;
    }

    public String getV_hei() {
        return v_hei;
    }

    public String getV_wid() {
        return v_wid;
    }

    public String getVideo_index() {
        return video_index;
    }

    /**
     * Satisfies ViewTypeItem by returning the TYPE field rather than a literal, so the result
     * follows whatever TYPE holds; with the initializer that is 2.
     */
    @Override
    public int getViewType() {
        return TYPE;
    }

    /**
     * Setters store the argument as given, with no trimming, validation or null check.
     */
    public void setAudio_index(String audio_index) {
        this.audio_index = audio_index;
    }

    public void setBanner_pic(String banner_pic) {
        this.banner_pic = banner_pic;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setDown_status(String down_status) {
        this.down_status = down_status;
    }

    public void setDown_time(String down_time) {
        this.down_time = down_time;
    }

    public void setDrama_cn(String drama_cn) {
        this.drama_cn = drama_cn;
    }

    public void setFace_pic(String face_pic) {
        this.face_pic = face_pic;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setFile_name_crc32(String file_name_crc32) {
        this.file_name_crc32 = file_name_crc32;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setFilm_source(String film_source) {
        this.film_source = film_source;
    }

    public void setFilm_type(String film_type) {
        this.film_type = film_type;
    }

    public void setFilm_type_text(String film_type_text) {
        this.film_type_text = film_type_text;
    }

    /**
     * setId and setInfo_id write different fields; id and info_id are never kept in step here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_down_status(String pic_down_status) {
        this.pic_down_status = pic_down_status;
    }

    public void setPlay_times(String play_times) {
        this.play_times = play_times;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setSave_name(String save_name) {
        this.save_name = save_name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore_time(String score_time) {
        this.score_time = score_time;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle_index(String subtitle_index) {
        this.subtitle_index = subtitle_index;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * setType changes the String type field only; it does not touch TYPE, which getViewType()
     * reads.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUp_face_pic(String up_face_pic) {
        this.up_face_pic = up_face_pic;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public void setV_bit_rat(String v_bit_rat) {
        this.v_bit_rat = v_bit_rat;
    }

    public void setV_frame_rat(String v_frame_rat) {
        this.v_frame_rat = v_frame_rat;
    }

    public void setV_hei(String v_hei) {
        this.v_hei = v_hei;
    }

    public void setV_wid(String v_wid) {
        this.v_wid = v_wid;
    }

    public void setVideo_index(String video_index) {
        this.video_index = video_index;
    }
}
