package config;

/** The settings a v0_2 kind 25 runs its tasks with. */
public class Settings {
}
