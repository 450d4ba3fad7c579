/*
 * Turns an InputStream into an already-completed result. Kinds 0 and 1 wrap the stream in a
 * StreamSource tied to target; any other kind reads the stream fully as UTF-8 into target.text and
 * returns target.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamParser implements StreamHandler {

    public final int kind;
    public final ResponseData target;

    public StreamParser(ResponseData target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final ResultFuture apply(Object obj) throws IOException {
        Object result;
        InputStream is = (InputStream) obj;
        switch (kind) {
            case 0:
            case 1:
                result = new StreamSource(is, target);
                break;
            default:
                target.text = new String(StreamBytes.readAll(is), StandardCharsets.UTF_8);
                result = target;
        }
        return TaskUtil.immediate(result);
    }
}
