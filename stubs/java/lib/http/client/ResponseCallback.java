package lib.http.client;

/**
 * Stand-in for the upload client's callback (see HttpClient): onSuccess gets the response text,
 * onFailure the error, the HTTP status (0 when none) and the message. Both run on the main thread.
 */
public class ResponseCallback<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
