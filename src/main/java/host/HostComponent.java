package host;

/** The component that hosts a list of callbacks. */
public class HostComponent {
}
