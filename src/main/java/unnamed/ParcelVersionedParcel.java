/*
 * Reads and writes versioned fields in an Android Parcel; each field is a header of a size int and
 * an id int, followed by the field's data. Writing goes through setOutputField, the write methods,
 * then closeField, which backpatches the size. Reading calls readField to seek a field by id, then
 * the matching read methods. fieldOffsets, currentField and nextFieldPosition hold the writer's
 * and reader's place, and createSubParcel shares the same Parcel under narrower bounds.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ParcelVersionedParcel extends VersionedParcel {
    private final SparseIntArray fieldOffsets = new SparseIntArray();
    private final int startPosition;
    private final int endPosition;
    private final String indent;
    private final Parcel parcel;
    private int currentField = -1;
    private int nextFieldPosition;

    /**
     * Reads and writes are bounded to [startPosition, endPosition). indent is the indent that nested sub-parcels extend.
     */
    ParcelVersionedParcel(Parcel parcel, int startPosition, int endPosition, String indent) {
        this.nextFieldPosition = 0;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.nextFieldPosition = this.startPosition;
        this.indent = indent;
    }

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    /**
     * Scans forward from nextFieldPosition using each header's size, and the cursor never moves
     * back. Fields must therefore be read in the order they were written; one before the cursor is
     * reported as missing. Returns the data position after the id, or -1 on reaching endPosition.
     */
    private int findFieldPosition(int fieldId) {
        while (this.nextFieldPosition < this.endPosition) {
            this.parcel.setDataPosition(this.nextFieldPosition);
            int size = this.parcel.readInt();
            int id = this.parcel.readInt();
            this.nextFieldPosition += size;
            if (id == fieldId) {
                return this.parcel.dataPosition();
            }
        }
        return -1;
    }

    @Override
    public boolean readField(int i) {
        i = findFieldPosition(i);
        if (i == -1) {
            return false;
        }
        this.parcel.setDataPosition(i);
        return true;
    }

    @Override
    public void setOutputField(int fieldId) {
        closeField();
        this.currentField = fieldId;
        // The recorded offset is the size slot that closeField later fills in.
        this.fieldOffsets.put(this.currentField, this.parcel.dataPosition());
        writeInt(0);
        writeInt(this.currentField);
    }

    @Override
    public void closeField() {
        if (this.currentField >= 0) {
            int sizePosition = this.fieldOffsets.get(this.currentField);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(sizePosition);
            // The size spans the header too: a field started at 100 holding one int ends at 112,
            // so 12 is written, and findFieldPosition adds 12 to step from 100 to the next header.
            this.parcel.writeInt(dataPosition - sizePosition);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The sub-parcel ends where the field being read ends, or at this parcel's end when no
        // field has been read yet.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(), this.nextFieldPosition == this.startPosition ? this.endPosition : this.nextFieldPosition, this.indent + "  ");
    }

    @Override
    public void writeByteArray(byte[] bArr) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeString(String val) {
        this.parcel.writeString(val);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        // A negative length reads back as null.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(getClass().getClassLoader());
    }
}
