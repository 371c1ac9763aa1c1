package c2;

/** Media player engine stand-in: the extractors factory. */
public final class m_2 {
}
