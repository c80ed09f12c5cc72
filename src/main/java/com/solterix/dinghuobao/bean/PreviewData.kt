/*
 * Describes one media item by MIME type, file path, thumbnail path and creation time, and can be
 * passed between components as a Parcelable. Sorting puts the newest items first, and the two type
 * checks let the adapter decide how to show each one.
 */
package com.solterix.dinghuobao.bean

import android.os.Parcel
import android.os.Parcelable

data class PreviewData(
    var mimeType: String?,
    var filePath: String?,
    var thumbnailPath: String?,
    var createTime: Long
) : Parcelable, Comparable<PreviewData> {
    /**
     * Reads fields in the same order writeToParcel writes them; changing one side without the
     * other mixes up the values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),parcel.readLong()) {

    }

    override fun compareTo(other: PreviewData): Int {
        // Operands are reversed, so larger times sort first: with times 200 and 100, the 200 item
        // compares as -1 and comes before.
        return other.createTime.compareTo(createTime)
    }

    fun isVideo(): Boolean {
        // Substring match, so "video/mp4" counts; a null type gives false.
        return mimeType?.contains("video") ?: false
    }

    fun isImage(): Boolean {
        return if (mimeType.isNullOrEmpty()) false else mimeType!!.contains("image")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mimeType)
        parcel.writeString(filePath)
        parcel.writeString(thumbnailPath)
        parcel.writeLong(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviewData> {
        override fun createFromParcel(parcel: Parcel): PreviewData {
            return PreviewData(parcel)
        }

        override fun newArray(size: Int): Array<PreviewData?> {
            return arrayOfNulls(size)
        }
    }
}
