package app.messaging.image;

import androidx.lifecycle.p1_2;
import androidx.lifecycle.v0_2;

public class LiveDataViewModel extends p1_2 {
    public LiveDataViewModel() {
        new v0_2(Boolean.FALSE);
        new v0_2(Integer.valueOf(0));
    }
}
