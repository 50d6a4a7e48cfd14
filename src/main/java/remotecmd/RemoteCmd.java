package remotecmd;

/**
 * A command the server can send to the social service (`CmdType` maps each code to its class).
 * What the commands do is not in the program: no class of it runs them.
 */
public abstract class RemoteCmd {
}
