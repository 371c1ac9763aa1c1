package n1;

/** Media player engine stand-in: the HLS playlist parser. */
public interface s_2 extends y1.o {
}
