package com.jalrarel.phonecompare.ext.utils.validation;

/**
 * Outcome of checking one form field: the checked value, whether it passed, and the message to
 * show when it did not.
 */
public class ValidationResult<T> {

    private final boolean valid;
    private final T data;
    private final String reason;

    private ValidationResult(boolean valid, T data, String reason) {
        this.valid = valid;
        this.data = data;
        this.reason = reason;
    }

    public static <T> ValidationResult<T> success(T data) {
        return new ValidationResult<>(true, data, null);
    }

    public static <T> ValidationResult<T> failure(String reason, T data) {
        return new ValidationResult<>(false, data, reason);
    }

    public boolean isValid() {
        return valid;
    }

    public T getData() {
        return data;
    }

    public String getReason() {
        return reason;
    }
}
