package androidx.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvalio.itelmobiledialer.processor.contactsearch.SearchContactUtil;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutcallPackageModel;

/**
 * The Parcelable.Creator shared by the app's parcelable models; the int tag picks the model: 16
 * builds an OutcallPackageModel, 22 a SearchContactUtil, each from its Parcel constructor.
 */
public final class ModelParcelCreator implements Parcelable.Creator {
    public final int a;

    public ModelParcelCreator(int type) {
        this.a = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return this.a == 16 ? new OutcallPackageModel(parcel) : new SearchContactUtil(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return this.a == 16 ? new OutcallPackageModel[size] : new SearchContactUtil[size];
    }
}
