/*
 * Holds one PackageSubjectClassifyDto as result, alongside whatever TCResponse supplies. It is
 * marked Serializable for Java serialization, and getResult returns null until setResult is
 * called.
 */
package com.synerel.fargao.project.course.bean;

import com.synerel.fargao.project.wegit.bean.TCResponse;
import com.ixrotra.bean.PackageSubjectClassifyDto;

import java.io.Serializable;

public class PackageSubjectClassifyDtoResponse extends TCResponse implements Serializable {
    private PackageSubjectClassifyDto result;

    public PackageSubjectClassifyDto getResult() {
        return result;
    }

    public void setResult(PackageSubjectClassifyDto result) {
        this.result = result;
    }
}
