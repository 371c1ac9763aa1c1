package player;

/** Makes the renderers of a player. */
public interface RenderersProvider {
}
