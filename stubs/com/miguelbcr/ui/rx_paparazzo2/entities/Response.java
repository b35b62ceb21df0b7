// Stand-in for RxPaparazzo (not served): the result of a pick: the result code and the data.
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class Response<T, D> {
    private final D data;
    private final int resultCode;

    public Response(T targetUI, D data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    public D data() {
        return data;
    }

    public int resultCode() {
        return resultCode;
    }
}
