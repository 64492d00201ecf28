/*
 * Orders camera sizes by width times height, ascending, for chooseSize's search. Equal pixel
 * counts compare as 0 whatever the shape, e.g. 640x480 and 480x640.
 */
package com.quameto.gifrecord;

import android.hardware.Camera;

import java.util.Comparator;

class SizeComparator implements Comparator{

    final GifRecorder recorder;

    SizeComparator(GifRecorder recorder){
        this.recorder = recorder;
    }

    public int compareSizes(Camera.Size size1, Camera.Size size2) {
        if( recorder.pixelCount(size1) == recorder.pixelCount(size2)){
            return 0;
        }else if( recorder.pixelCount(size1) > recorder.pixelCount(size2)){
            return 1;
        }else{
            return -1;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A raw Comparator, so anything other than Camera.Size throws ClassCastException.
        return compareSizes((Camera.Size)o1, (Camera.Size)o2);
    }
}
