package api

// A client of a Play services API.
interface ApiClient
