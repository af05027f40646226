package ratesapi;

/**
 * The answer of a rates request (RateApi): the response body or a failure message, as any API
 * request of the billing server answers.
 */
public interface RatesCallback extends callback.ApiResponseCallback {
}
