package unnamed;

/**
 * Holds five queues and a size, all empty or zero after construction.
 */
public class ObjectPool {
    Queue bufferA = new Queue();
    Queue bufferB = new Queue();
    Queue bufferC; // Assigned in <init>

    int size;

    Queue bufferD = new Queue();
    Queue bufferE; // Assigned in <init>

    /** Default constructor. Initializes pooled collections. */
    public ObjectPool() {
        this.bufferC = new Queue();
        this.bufferE = new Queue();
        this.size = 0;
    }
}
