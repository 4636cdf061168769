/*
 * Holds one picture record with its id, size, counts and flags, and makes it Parcelable so it can
 * be passed through an Android Parcel. The constructor reads fields in exactly the order
 * writeToParcel writes them. The CREATOR field is what the platform uses to rebuild instances and
 * arrays.
 */
package com.beldevex.alina.data.model.photo.heidian;

import android.os.Parcel;
import android.os.Parcelable;

public class HeidianBean implements Parcelable {

    private int id;
    private int time;
    private String name;
    private String source;
    private int fileId;
    private int height;
    private int width;
    private boolean enable;
    private int viewCount;
    private int likeCount;
    private boolean favorite;
    private boolean like;

    /**
     * Reads must keep the same order and types as writeToParcel; adding, removing or reordering a
     * field on one side only makes every later field read the wrong bytes.
     */
    protected HeidianBean(Parcel in) {
        id = in.readInt();
        time = in.readInt();
        name = in.readString();
        source = in.readString();
        fileId = in.readInt();
        height = in.readInt();
        width = in.readInt();
        // Booleans are stored as one byte, so any nonzero byte reads back as true.
        enable = in.readByte() != 0;
        viewCount = in.readInt();
        likeCount = in.readInt();
        favorite = in.readByte() != 0;
        like = in.readByte() != 0;
    }

    /**
     * Android needs a public static field named CREATOR of this type to unparcel the class;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<HeidianBean> CREATOR = new Creator<HeidianBean>() {
        @Override
        public HeidianBean createFromParcel(Parcel in) {
            return new HeidianBean(in);
        }

        @Override
        public HeidianBean[] newArray(int size) {
            // Returns a new array of the requested size with every slot null.
            return new HeidianBean[size];
        }
    };

    public void setId(int id){ this.id = id; }
    public void setTime(int time){
        this.time = time;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public void setFileId(int fileId){ this.fileId = fileId; }
    public void setHeight(int height){
        this.height = height;
    }
    public void setWidth(int width){
        this.width = width;
    }
    public void setEnable(boolean enable){ this.enable = enable; }
    public void setViewCount(int viewCount){ this.viewCount = viewCount; }
    public void setLikeCount(int likeCount){
        this.likeCount = likeCount;
    }
    public void setFavorite(boolean favorite){ this.favorite = favorite; }
    public void setLike(boolean like){ this.like = like; }

    public int getId(){ return id; }
    public int getTime(){ return time; }
    public String getName(){ return name; }
    public String getSource(){ return source; }
    public int getFileId(){ return fileId; }
    public int getHeight(){ return height; }
    public int getWidth(){ return width; }
    public boolean getEnable(){ return enable; }
    public int getViewCount(){ return viewCount; }
    public int getLikeCount(){ return likeCount; }
    public boolean getFavorite(){ return favorite; }
    public boolean getLike(){ return like; }


    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(time);
        dest.writeString(name);
        dest.writeString(source);
        dest.writeInt(fileId);
        dest.writeInt(height);
        dest.writeInt(width);
        // Written as 1 or 0 to match the readByte checks in the constructor.
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeInt(viewCount);
        dest.writeInt(likeCount);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeByte((byte) (like ? 1 : 0));
    }
}
