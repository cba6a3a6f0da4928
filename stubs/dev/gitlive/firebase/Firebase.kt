// Stand-in for gitlive's firebase-kotlin-sdk entry object dev.gitlive.firebase.Firebase (firebase-app; its Android
// side needs Google's Firebase SDK, not served): the receiver of the database, auth and remoteConfig extensions.
package dev.gitlive.firebase

object Firebase
