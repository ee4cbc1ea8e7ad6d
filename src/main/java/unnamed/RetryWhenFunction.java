/*
 * Mapper that turns a stream of errors into retry signals: an error before maxAttempts yields a
 * delayMs timer, and the error that reaches maxAttempts is emitted. With maxAttempts 3, errors one
 * and two schedule timers and the third ends the stream.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class RetryWhenFunction implements Mapper {
	public final int maxAttempts;

	public final int delayMs;

	/**
	 * The count lives on this object rather than per subscription, so reusing one instance carries
	 * the count over.
	 */
	public int attempts;

	public RetryWhenFunction(final int maxAttempts, final int delayMs) {
		this.maxAttempts = maxAttempts;
		this.delayMs = delayMs;
		this.attempts = 0;
	}

	@Override
	public Object apply(final Object o) {
		final FlowableCreate errors = (FlowableCreate) o;
		final Mapper mapper = new Mapper<Throwable, StreamPublisher>() {
			@Override
			public StreamPublisher apply(final Throwable e) {
				RetryWhenFunction.this.attempts++;
				if (RetryWhenFunction.this.attempts < maxAttempts) {
					return FlowableCreate.timer(delayMs, TimeUnit.MILLISECONDS);
				}
				return FlowableCreate.error(e);
			}
		};
		// flat-maps the errors with the default buffer size as concurrency and prefetch
		final int bufferSize = FlowableCreate.BUFFER_SIZE;
		Preconditions.requireNonNull(mapper, "mapper is null");
		Preconditions.checkPositive(bufferSize, "maxConcurrency");
		Preconditions.checkPositive(bufferSize, "bufferSize");
		final FlowableCreate result;
		// An errors source that is a ScalarSource maps to EmptyFlowable.INSTANCE instead of the
		// flat-map.
		if (errors instanceof ScalarSource) {
			result = EmptyFlowable.INSTANCE;
		} else {
			result = new FlowableFlatMap<>(errors, mapper, false, bufferSize, bufferSize);
		}
		return result;
	}
}
