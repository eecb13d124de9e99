/*
 * Holds one image row from a media listing, with each field named after its store column, and
 * turns a list of such rows into month groups for display. groupAndSortByAddDay formats each
 * image's add date as a yyyy/MM key and collects images per key in a HashMap. It then turns each
 * entry into a ScreenshotGroup through toScreenshotGroup and orders the groups with
 * compareByLatestAddDate. The getters and setters only read and write the fields.
 */
package ora.lib.calvovia.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import collection.CollectionUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import screenshotmodel.ScreenshotGroup;

import com.google.gson.annotations.SerializedName;

/**
 * Each field is bound by SerializedName to a column name such as _data or date_added. Keep stops code
 * shrinking from removing or renaming the class and its members.
 */
@Keep
public class ScreenshotImage implements Serializable {
    @SerializedName("bucket_display_name")
    private String bucketDisplayName;
    @SerializedName("bucket_id")
    private String bucketId;
    @SerializedName("_data")
    private String data;
    @SerializedName("date_added")
    private long dateAdded;
    @SerializedName("date_modified")
    private long dateModified;
    @SerializedName("_display_name")
    private String displayName;
    @SerializedName("height")
    private int height;
    @SerializedName("_id")
    private String id;
    @SerializedName("mime_type")
    private String mimeType;
    @SerializedName("_size")
    private long size;
    @SerializedName("title")
    private String title;
    @SerializedName("width")
    private int width;

    /**
     * Groups the images by the month they were added and sorts the groups by the
     * add date of their first image, newest first.
     */
    @NonNull
    public static ArrayList<ScreenshotGroup> groupAndSortByAddDay(List<ScreenshotImage> screenshotImages) {
        // Keys are yyyy/MM strings. HashMap iteration order is arbitrary, so the groups only get a
        // defined order from the sort at the end.
        HashMap<String, ArrayList<ScreenshotImage>> groupedImagesMap = new HashMap<>();

        long unixTimestamp;
        ArrayList<ScreenshotImage> images;
        // A null or empty list skips the loop, leaves the map empty and yields an empty list
        // rather than null.
        if (screenshotImages != null && screenshotImages.size() > 0) {
            // The formatter is built on each call, so no formatter state is shared between calls.
            // The default locale and time zone decide which month a timestamp falls in.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());

            for (ScreenshotImage screenshotImage : screenshotImages) {
                // The add date is stored in seconds.
                unixTimestamp = screenshotImage.getDateAdded();
                // action is the month key: for example, two images added in the same calendar
                // month produce the same string and go into one list.
                String action = dateFormat.format(new Date(unixTimestamp * 1000L));
                images = groupedImagesMap.get(action);
                // The first image seen for a key starts a new list. Later images append to the
                // list already in the map, so images keep their input order within a month.
                if (images == null) {
                    images =  new ArrayList<>();
                }

                images.add(screenshotImage);
                groupedImagesMap.put(action, images);
            }
        }

        Set<Map.Entry<String, ArrayList<ScreenshotImage>>> entries = groupedImagesMap.entrySet();
        // Each map entry becomes one group, titled by its month key and holding that month's
        // images.
        ArrayList<ScreenshotGroup> groups = CollectionUtils.map(entries, ScreenshotImage::toScreenshotGroup);

        // Sorting in place by the comparator below puts the group with the larger first-image
        // timestamp first.
        Collections.sort(groups, ScreenshotImage::compareByLatestAddDate);
        return groups;
    }

    private static ScreenshotGroup toScreenshotGroup(Map.Entry<String, ArrayList<ScreenshotImage>> entry) {
        return new ScreenshotGroup(entry.getKey(), entry.getValue());
    }

    /**
     * Compares two groups by the dateAdded of each group's first image, which is the image that
     * came first in the input list for that month. Negating Long.compare puts larger values first:
     * timestamps 200 and 100 give -1, so group1 sorts ahead. Each group built by
     * groupAndSortByAddDay holds at least one image, so get(0) has an element.
     */
    public static int compareByLatestAddDate(ScreenshotGroup group1, ScreenshotGroup group2) {
        long timestamp1 = group1.images.get(0).getDateAdded();
        long timestamp2 = group2.images.get(0).getDateAdded();
        return -Long.compare(timestamp1, timestamp2);
    }

    public String getBucketDisplayName() {
        return this.bucketDisplayName;
    }

    public String getBucketId() {
        return this.bucketId;
    }

    public String getData() {
        return this.data;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public long getDateModified() {
        return this.dateModified;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public long getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public int getWidth() {
        return this.width;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
