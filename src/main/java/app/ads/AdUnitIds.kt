package app.ads

// Placeholder unit id in the form the callers use; no real ad unit id is kept here.
object AdUnitIds {
    val appOpen = "ca-app-pub-0000000000000000/0000000000"
}
