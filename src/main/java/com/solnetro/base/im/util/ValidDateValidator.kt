/*
 * Date validator that accepts only exact millisecond values from a set, so the set must hold the
 * picker's day-start values exactly. It is parcelable so the picker can rebuild it. writeToParcel
 * stores the set as a list, and the Parcel constructor reads that list back into a new HashSet.
 */
package com.solnetro.base.im.util

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

open class ValidDateValidator : CalendarConstraints.DateValidator {
    private val validDates : HashSet<Long>

    constructor(validDates: HashSet<Long>) {
        this.validDates = validDates
    }

    override fun isValid(date: Long): Boolean {
        // A time even one millisecond away from a stored value is rejected.
        return validDates.contains(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stream.toList is only available from this API level; both branches write the same
        // elements as a list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            dest.writeList( validDates.stream().toList() )
        } else {
            dest.writeList( ArrayList(validDates) )
        }
    }

    constructor(`in`: Parcel) {
        validDates = HashSet()
        // Parcel lists can only be read into a List, so read first and then copy
        val dates = ArrayList<Long>()
        // readList fills the given list with boxed Long values; the class loader lets it resolve
        // them.
        `in`.readList(dates, Long::class.java.classLoader)
        validDates.addAll(dates)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidDateValidator> = object : Parcelable.Creator<ValidDateValidator> {
            override fun createFromParcel(`in`: Parcel): ValidDateValidator {
                return ValidDateValidator(`in`)
            }

            override fun newArray(size: Int): Array<ValidDateValidator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
