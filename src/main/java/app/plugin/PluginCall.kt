package app.plugin

// The call a screen is asked to start through BaseScreen.startCall. The base screen ignores it
// and no screen overrides it, so nothing reads a member of it yet.
class PluginCall
