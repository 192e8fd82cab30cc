/*
 * Holds an UploadPointResult assigned through a setter that returns this; the field is null until
 * that setter runs.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;

public class UploadPointHolder {

    UploadPointResult uploadPointResult;

    public UploadPointResult getUploadPointResult() {
        return uploadPointResult;
    }

    public UploadPointHolder setUploadPointResult(UploadPointResult uploadPointResult) {
        this.uploadPointResult = uploadPointResult;
        return this;
    }
}
