// Stand-in for RongCloud IMLib's RongIMClient: the connect callback and its error codes.
package io.rong.imlib;

public class RongIMClient {

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        /**
         * There is only one error code here, unlike the SDK's ErrorCode, which has many.
         */
        NOT_CONNECTED(-1, "未连接聊天服务");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
