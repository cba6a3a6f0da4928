/*
 * Models a judging scoring form as a tree and moves it through an Android Parcel in both
 * directions. A Root holds Containers. Each Container holds Sections and Notices, and each Section
 * holds InputFields, which carry a ScoringFormConstraints. Each writeToParcel writes its own
 * fields and then has its children write theirs, and each Parcel constructor reads the same values
 * in the same order, so the write and read sequences must stay in lockstep. A list is stored as an
 * int count followed by that many child records, and it is read back by calling the child's Parcel
 * constructor once per record.
 */
package com.lanrenor.platinumleague.shared.feature.judging.repository.model

import android.os.Parcel
import android.os.Parcelable

sealed class ScoringForm {
    data class Root(val containers: List<Container>) : ScoringForm(), Parcelable {
        /**
         * Rebuilds the containers by reading the count and then exactly that many Container
         * records; a count of zero gives an empty list.
         */
        constructor(parcel: Parcel) : this(
            mutableListOf<Container>().apply {
                val size = parcel.readInt()

                for (i in 0 until size) {
                    val container = Container(parcel)
                    add(container)
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The size goes first so the reader knows how many Container records follow.
            out.writeInt(containers.size)

            containers.forEach { it.writeToParcel(out, flags) }
        }

        /**
         * Named CREATOR so the Android framework finds it when it unparcels a Root.
         */
        companion object CREATOR: Parcelable.Creator<Root> {
            override fun newArray(size: Int): Array<Root?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Root {
                return Root(parcel)
            }
        }
    }

    data class Container(
        val label: String?,
        val sections: List<Section>,
        val notices: List<Notice>
    ) : ScoringForm(), Parcelable {
        /**
         * Kotlin evaluates these arguments left to right, so the reads happen in the order
         * writeToParcel emits them: the label, the section count and sections, then the notice
         * count and notices.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            mutableListOf<Section>().apply {
                val size = parcel.readInt()

                for (i in 0 until size) {
                    val section = Section(parcel)
                    add(section)
                }
            },
            mutableListOf<Notice>().apply {
                val size = parcel.readInt()

                for (i in 0 until size) {
                    val notice = Notice(parcel)
                    add(notice)
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Changing the order of these writes needs the same change in the Parcel constructor;
         * otherwise later fields would read bytes meant for earlier ones.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(label)
            out.writeInt(sections.size)
            sections.forEach { it.writeToParcel(out, flags) }
            out.writeInt(notices.size)
            notices.forEach { it.writeToParcel(out, flags) }
        }

        companion object CREATOR: Parcelable.Creator<Container> {
            override fun newArray(size: Int): Array<Container?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Container {
                return Container(parcel)
            }
        }
    }

    data class Section(
        val label: String?,
        val tooltip: String?,
        val inputFields: List<InputField>
    ) : ScoringForm(), Parcelable {
        /**
         * Reads the label, then the tooltip, then the field count and that many InputField
         * records, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            mutableListOf<InputField>().apply {
                val size = parcel.readInt()

                for (i in 0 until size) {
                    val inputField = InputField(parcel)
                    add(inputField)
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(label)
            out.writeString(tooltip)
            out.writeInt(inputFields.size)
            inputFields.forEach { field ->
                field.writeToParcel(out, flags)
            }
        }

        companion object CREATOR: Parcelable.Creator<Section> {
            override fun newArray(size: Int): Array<Section?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Section {
                return Section(parcel)
            }
        }
    }

    data class InputField(
        val name: String,
        val label: String?,
        val placeholder: String?,
        val tooltip: String?,
        val type: String,
        val constraints: ScoringFormConstraints,
        val value: String?,
        val style: List<String>,
        val isDNF: Boolean?,
        val isDNS: Boolean?,
        val focusNextField: String?
    ) : ScoringForm(), Parcelable {
        /**
         * writeToParcel writes name and type as non-null Strings, so the !! checks hold for a
         * parcel it produced; a null in either position throws instead. Each nullable Boolean
         * first reads a presence int. If it is 0 the result is null and no second int is read;
         * otherwise the next int is the value, and nonzero means true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            ScoringFormConstraints(parcel),
            parcel.readString(),
            parcel.createStringArrayList()!!,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
            out.writeString(label)
            out.writeString(placeholder)
            out.writeString(tooltip)
            out.writeString(type)
            // The constraints are written inline, so ScoringFormConstraints(parcel) in the
            // constructor must read them at this exact position between type and value.
            constraints.writeToParcel(out, flags)
            out.writeString(value)
            // This list format is what createStringArrayList expects on the read side.
            out.writeStringList(style)
            // Writes the nullable Boolean as a flag, then a value: null writes just 0, false
            // writes 1 then 0, and true writes 1 then 1.
            isDNF?.let { out.writeInt(1); out.writeInt(if(it) 1 else 0) } ?: out.writeInt(0)
            isDNS?.let { out.writeInt(1); out.writeInt(if(it) 1 else 0) } ?: out.writeInt(0)
            out.writeString(focusNextField)
        }

        companion object CREATOR: Parcelable.Creator<InputField> {
            override fun newArray(size: Int): Array<InputField?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): InputField {
                return InputField(parcel)
            }
        }
    }

    data class Notice(
        val category: String?,
        val message: String?
    ) : ScoringForm(), Parcelable {
        /**
         * Reads category, then message, the same order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(category)
            out.writeString(message)
        }

        companion object CREATOR: Parcelable.Creator<Notice> {
            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): Notice {
                return Notice(parcel)
            }
        }
    }
}
