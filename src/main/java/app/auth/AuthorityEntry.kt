package app.auth

// What BaseScreen.startCall hands back for a call. The base screen returns none and no screen
// overrides it, so nothing reads a member of it yet.
class AuthorityEntry
