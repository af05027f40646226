/*
 * View model whose constructor creates two MutableLiveData holders, one starting at false and one
 * at 0.
 */
package app.messaging.image;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class LiveDataViewModel extends ViewModel {
    public LiveDataViewModel() {
        new MutableLiveData(Boolean.FALSE);
        new MutableLiveData(Integer.valueOf(0));
    }
}
