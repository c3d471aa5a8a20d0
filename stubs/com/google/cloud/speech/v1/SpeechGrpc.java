// Stand-in for the gRPC client of Google Cloud Speech v1 (grpc-google-cloud-speech-v1 is not
// served; the request and response protos are). The cloud service can't be reached from here:
// every call ends at once in its observer's onError with the gRPC status UNAVAILABLE.
package com.google.cloud.speech.v1;

import com.google.longrunning.Operation;

import io.grpc.Channel;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;

public final class SpeechGrpc {
    private SpeechGrpc() {
    }

    public static SpeechStub newStub(Channel channel) {
        return new SpeechStub(channel);
    }

    /** Asynchronous stub of the Speech service. */
    public static final class SpeechStub {
        private final Channel channel;

        private SpeechStub(Channel channel) {
            this.channel = channel;
        }

        public Channel getChannel() {
            return channel;
        }

        public void recognize(RecognizeRequest request, StreamObserver<RecognizeResponse> responseObserver) {
            responseObserver.onError(unavailable("Recognize"));
        }

        public void longRunningRecognize(LongRunningRecognizeRequest request,
                                         StreamObserver<Operation> responseObserver) {
            responseObserver.onError(unavailable("LongRunningRecognize"));
        }

        private static RuntimeException unavailable(String method) {
            return Status.UNAVAILABLE
                    .withDescription("google.cloud.speech.v1.Speech/" + method + " is not reachable here")
                    .asRuntimeException();
        }
    }
}
