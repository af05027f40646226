package com.elvalio.api.fileApi;

/** How a form request carries its fields: in the body as form data, or as URL parameters. */
public enum FormDataType {
    BODY_FORM_DATA,
    URL_PARAM
}
