package com.baidu.appx.error;

/**
 * An error code with its description.
 */
public class AdResponse {

    /**
     * Error code for the current error.
     */
    public int code = 0;
    /**
     * A description to this error.
     */
    public String description = "";

    /**
     * Create a new error object.
     *
     * @param code        :error code
     * @param description : description, kept empty when null
     * @return a new error object.
     */
    public static AdResponse create(int code, String description) {
        // A null description leaves the default "", so create never yields a null description.
        AdResponse error = new AdResponse();
        error.code = code;
        if (description != null) {
            error.description = description;
        }
        return error;
    }

    @Override
    public String toString() {
        // For example, create(3, "x") prints as "BDError:<code:3, description x>".
        return "BDError:<code:" + code + ", description " + description + ">";
    }

}
