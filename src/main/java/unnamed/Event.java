package unnamed;

/** A message with a type code that may carry some data */
public final class Event {
	/**
	 * Code that says what the message means. Any payload travels in data.
	 */
	public short type;
	public Object data;
	
	public Event(short type) {
		this.type = type;
	}
	
	public Event(short type, Object data) {
		this.type = type;
		this.data = data;
	}
	
}
