// Stand-in for the app's backend: a refused request. The frame answers it as
// {"code": code, "msg": message} (ApiBase), with HTTP 200 so that the app reads the message.
package server;

public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
